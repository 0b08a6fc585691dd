/*
 * Carries a name and passwd pair fixed at construction.
 */
package com.privavel.bean;

public class UserEvent {
    public String name;
    public String passwd;

    public UserEvent(String name, String passwd) {
        this.name = name;
        this.passwd = passwd;
    }
}
