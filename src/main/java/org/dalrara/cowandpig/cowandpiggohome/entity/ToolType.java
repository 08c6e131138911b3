/*
 * Lists five tool kinds as plain constants with no fields or methods.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

public enum ToolType {
  JUMP,
  REVERSE,
  WAIT,
  GRAVITY,
  PAUSE
}
