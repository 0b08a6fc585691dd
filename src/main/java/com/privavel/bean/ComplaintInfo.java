/*
 * Id and name pair set at construction; the fields remain public and writable.
 */
package com.privavel.bean;

public class ComplaintInfo {
	public int id;
	public String name;

	public ComplaintInfo(int id, String name) {
		this.id = id;
		this.name = name;
	}

	public int getId() {
		return id;
	}

	public String getName() {
		return name;
	}
}
