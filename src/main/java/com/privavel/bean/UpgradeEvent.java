/*
 * An empty class with no fields; an instance carries nothing but its type.
 */
package com.privavel.bean;

public class UpgradeEvent {
}
