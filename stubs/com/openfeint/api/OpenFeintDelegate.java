/* Stand-in for OpenFeint's delegate: the game subclasses it with an empty body. */
package com.openfeint.api;

public abstract class OpenFeintDelegate {
}
