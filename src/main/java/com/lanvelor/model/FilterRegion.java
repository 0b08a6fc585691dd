/*
 * Holds one region option as a numeric id and a name, with plain accessors.
 */
package com.lanvelor.model;

public class FilterRegion {
	public int id;
	public String name;
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setName(String name) {
		this.name = name;
	}
}
