/*
 * Kinds of ninja; each type-properties class reports one through getNinjaType.
 */
package org.dalrara.cowandpig.cowandpiggohome.entity;

public enum NinjaType {
	COW, HUMAN, PIG, SHEEP
}
