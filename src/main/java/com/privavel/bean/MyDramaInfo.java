/*
 * Stores a title's details as a SQLite row through the afinal annotations: name, image, type and
 * category ids and names, director, actors, duration, release date, description and a sequence
 * number. It is neither Parcelable nor Serializable. toString dumps every field except id on one
 * line for logging.
 */
package com.privavel.bean;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

@Table(name = "MyDramaInfo")
public class MyDramaInfo {
	/**
	 * Primary key of the MyDramaInfo table, so each saved row needs a distinct id.
	 */
	@Id
	public int id;//时间戳
	public int dramaid;
	public String dramaname;
	public String image;
	public int typeid;
	public String firstcatename;
	public int cateid;
	public String catename;
	public String director;
	public String actors;
	public String duration;
	public String rdate;
	public String desc;
	public int sequence;
	
	public String getActors() {
		return actors;
	}
	public int getCateid() {
		return cateid;
	}
	public String getCatename() {
		return catename;
	}
	public String getDesc() {
		return desc;
	}
	public String getDirector() {
		return director;
	}
	public int getDramaid() {
		return dramaid;
	}
	public String getDramaname() {
		return dramaname;
	}
	public String getDuration() {
		return duration;
	}
	public String getFirstcatename() {
		return firstcatename;
	}
	public int getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public String getRdate() {
		return rdate;
	}
	public int getSequence() {
		return sequence;
	}
	public int getTypeid() {
		return typeid;
	}
	public void setActors(String actors) {
		this.actors = actors;
	}
	public void setCateid(int cateid) {
		this.cateid = cateid;
	}
	public void setCatename(String catename) {
		this.catename = catename;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
	public void setDirector(String director) {
		this.director = director;
	}
	public void setDramaid(int dramaid) {
		this.dramaid = dramaid;
	}
	public void setDramaname(String dramaname) {
		this.dramaname = dramaname;
	}
	public void setDuration(String duration) {
		this.duration = duration;
	}
	public void setFistcatename(String firstcatename) {
		this.firstcatename = firstcatename;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setRdate(String rdate) {
		this.rdate = rdate;
	}
	public void setSequence(int sequence) {
		this.sequence = sequence;
	}
	public void setTypeid(int typeid) {
		this.typeid = typeid;
	}
	
	/**
	 * Each label starts with a space and values are appended unquoted, so dramaid 5 and dramaname
	 * "A" begin " dramaid:5 dramaname:A". Null strings print as null.
	 */
	@Override
	public String toString() {
		StringBuilder s = new StringBuilder();
		s.append(" dramaid:").append(dramaid);
		s.append(" dramaname:").append(dramaname);
		s.append(" image:").append(image);
		s.append(" typeid:").append(typeid);
		s.append(" firstcatename:").append(firstcatename);
		s.append(" cateid:").append(cateid);
		s.append(" catename:").append(catename);
		s.append(" director:").append(director);
		s.append(" actors:").append(actors);
		s.append(" duration:").append(duration);
		s.append(" rdate:").append(rdate);
		s.append(" desc:").append(desc);
		// sequence + " \r\n" is concatenated before the append, so sequence 3 ends the text with
		// "3 " followed by a CRLF line break.
		s.append(" sequence:").append(sequence+" \r\n");
		
		return s.toString();
	}	
	
	
}
