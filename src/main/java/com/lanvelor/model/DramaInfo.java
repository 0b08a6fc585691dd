/*
 * Describes one drama entry, which can be stored as a row of the DramaInfo table through the
 * afinal SQLite annotations and is also Serializable. Besides plain fields and accessors, it
 * declares six power-of-two int constants that can be combined into a bitmask. Its toString prints
 * every field.
 */
package com.lanvelor.model;

import java.io.Serializable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "DramaInfo")
public class DramaInfo implements Serializable {
	public static final long serialVersionUID = 1237568014358361978L;

	/**
	 * Each constant takes its own bit (1, 2, 4, 8, 16, 32), so they can be ORed together and
	 * tested with &. For example, NAME | STARS gives 0x14, which is 20.
	 */
	public final static int MOVICES = 0x01;
	public final static int TVSERIVES = 0x02;
	public final static int NAME = 0x04;
	public final static int DIRECTOR = 0x08;
	public final static int STARS = 0x10;
	public final static int STORYLINE = 0x20;

	@Id
	public int id;
	public int did;
	public String dname;
	public String image;
	public String rtval;
	public int mtype;
	public String regisseur;
	public String protagonist;
	public String alias;
	public int filterType;

	public String getAlias() {
		return alias;
	}

	public int getDid() {
		return did;
	}

	public String getDname() {
		return dname;
	}

	public int getFilterType() {
		return filterType;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public int getMtype() {
		return mtype;
	}

	public String getProtagonist() {
		return protagonist;
	}

	public String getRegisseur() {
		return regisseur;
	}

	public String getRtval() {
		return rtval;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setDid(int did) {
		this.did = did;
	}

	public void setDname(String dname) {
		this.dname = dname;
	}

	public void setFilterType(int filterType) {
		this.filterType = filterType;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setMtype(int mtype) {
		this.mtype = mtype;
	}

	public void setProtagonist(String protagonist) {
		this.protagonist = protagonist;
	}

	public void setRegisseur(String regisseur) {
		this.regisseur = regisseur;
	}

	public void setRtval(String rtval) {
		this.rtval = rtval;
	}

	/**
	 * Builds a brace-wrapped, comma-separated name=value list with string fields in single quotes.
	 * A null string is appended as the text null, so it prints as 'null'.
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("{");
		sb.append("id=").append(id);
		sb.append(", did=").append(did);
		sb.append(", dname='").append(dname).append('\'');
		sb.append(", image='").append(image).append('\'');
		sb.append(", rtval='").append(rtval).append('\'');
		sb.append(", mtype=").append(mtype);
		sb.append(", regisseur='").append(regisseur).append('\'');
		sb.append(", protagonist='").append(protagonist).append('\'');
		sb.append(", filterType=").append(filterType);
		sb.append(", alias='").append(alias).append('\'');
		sb.append('}');
		return sb.toString();
	}
}
