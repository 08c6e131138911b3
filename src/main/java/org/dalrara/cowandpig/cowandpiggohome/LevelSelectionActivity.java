/*
 * An Activity subclass with no members of its own.
 */
package org.dalrara.cowandpig.cowandpiggohome;

import android.app.Activity;

public class LevelSelectionActivity extends Activity {

}
