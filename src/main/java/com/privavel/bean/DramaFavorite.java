/*
 * Describes one favourited title: its name, image, type, rating, category, playback position, and
 * latest season and episode. It is persisted as a SQLite row and passed between Android components
 * as a Parcel. writeToParcel flattens the fields in a fixed sequence, and CREATOR rebuilds an
 * instance by reading them back in that same sequence. Its fields and parcel layout match
 * DramaHistory, but it keeps its own table.
 */
package com.privavel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import net.tsz.afinal.annotation.sqlite.Id;
import net.tsz.afinal.annotation.sqlite.Table;

/**
 * Maps instances to the DramaFavorite table through the afinal SQLite annotations.
 */
@Table(name = "DramaFavorite")
public class DramaFavorite implements Parcelable {// 实现接口Parcelable，让该对象支持序列化

	/**
	 * Primary key of the table, so each stored favourite needs a distinct id.
	 */
	@Id
	public int id;//时间戳
	public int dramaid;
	public String dramaname;
	public String image;
	public int videotype;//1、剧集，2、电影，3、动漫，4、综艺，6、MV，7记录片，10 纪实 100、音乐
	public float score;//评分
	/**
	 * The 0 applies only to newly constructed objects; createFromParcel overwrites it with the
	 * parcelled value.
	 */
	public int seek = 0;//播放位置
	public int cateid;
	public String cate;
	public String date;
	public int season;//最新一集的季
	public int num;//更新至num集
	public String rtval;
	
	
	public String getCate() {
		return cate;
	}

	public int getCateid() {
		return cateid;
	}

	public String getDate() {
		return date;
	}

	public int getDramaid() {
		return dramaid;
	}

	public String getDramaname() {
		return dramaname;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public int getNum() {
		return num;
	}

	public String getRtval() {
		return rtval;
	}

	public float getScore() {
		return score;
	}

	public int getSeason() {
		return season;
	}

	public int getSeek() {
		return seek;
	}

	public int getVideotype() {
		return videotype;
	}

	public void setCate(String cate) {
		this.cate = cate;
	}

	public void setCateid(int cateid) {
		this.cateid = cateid;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDramaid(int dramaid) {
		this.dramaid = dramaid;
	}

	public void setDramaname(String dramaname) {
		this.dramaname = dramaname;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setRtval(String rtval) {
		this.rtval = rtval;
	}

	public void setScore(float score) {
		this.score = score;
	}

	public void setSeason(int season) {
		this.season = season;
	}

	public void setSeek(int seek) {
		this.seek = seek;
	}

	public void setVideotype(int videotype) {
		this.videotype = videotype;
	}

	/**
	 * Returns 0 because no field holds a file descriptor.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes ints, strings and one float in a fixed order. For example, score is the sixth value,
	 * after videotype. Moving or adding a write here without the matching read in createFromParcel
	 * shifts every later field.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(id);
		dest.writeInt(dramaid);
		dest.writeString(dramaname);
		dest.writeString(image);
		dest.writeInt(videotype);

		dest.writeFloat(score);
		dest.writeInt(seek);
		dest.writeInt(cateid);
		dest.writeString(cate);
		dest.writeString(date);
		dest.writeInt(season);
		dest.writeInt(num);
		dest.writeString(rtval);

	}

	/**
	 * Android finds the unparcelling factory through this public static field named CREATOR, so
	 * its name and modifiers must stay as they are.
	 */
	public static final Parcelable.Creator<DramaFavorite> CREATOR = new Creator<DramaFavorite>() {

		@Override
		public DramaFavorite createFromParcel(Parcel source) {
			DramaFavorite dramaFavorite = new DramaFavorite();
			dramaFavorite.id = source.readInt();
			dramaFavorite.dramaid = source.readInt();
			dramaFavorite.dramaname = source.readString();
			dramaFavorite.image = source.readString();
			dramaFavorite.videotype = source.readInt();

			dramaFavorite.score = source.readFloat();
			dramaFavorite.seek = source.readInt();
			dramaFavorite.cateid = source.readInt();
			dramaFavorite.cate = source.readString();
			dramaFavorite.date = source.readString();
			dramaFavorite.season = source.readInt();
			dramaFavorite.num = source.readInt();
			dramaFavorite.rtval = source.readString();
			return dramaFavorite;

		}

		// Returns an array of the requested size with every slot null.
		@Override
		public DramaFavorite[] newArray(int size) {

			return new DramaFavorite[size];
		}
	};

}
