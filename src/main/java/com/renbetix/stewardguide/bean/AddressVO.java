/*
 * A Serializable territory entry with an id, sort text, name and level, holding its child
 * territories as a nested list of the same type, so a whole region tree can be passed as one
 * object.
 */
package com.renbetix.stewardguide.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressVO implements Serializable{

	private static final long serialVersionUID = 1L;
	private String id;
	private String territorySort;
	private String territoryName;
	private short territoryLevel;
	/**
	 * Starts as an empty list, so the getter returns null only after setTsterritorys(null).
	 */
	private List<AddressVO> tsterritorys=new ArrayList<AddressVO>();
	
	public AddressVO() {
	}
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTerritorySort() {
		return territorySort;
	}
	public void setTerritorySort(String territorySort) {
		this.territorySort = territorySort;
	}
	public String getTerritoryName() {
		return territoryName;
	}
	public void setTerritoryName(String territoryName) {
		this.territoryName = territoryName;
	}
	public short getTerritoryLevel() {
		return territoryLevel;
	}
	public void setTerritoryLevel(short territoryLevel) {
		this.territoryLevel = territoryLevel;
	}

	public List<AddressVO> getTsterritorys() {
		return tsterritorys;
	}

	public void setTsterritorys(List<AddressVO> tsterritorys) {
		this.tsterritorys = tsterritorys;
	}
	
	

}
