package com.mobile.ssz.model;

/**
 * 城市: a city of the withdraw branch picker (id and name).
 */
public class City {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
