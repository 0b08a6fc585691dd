package com.lanvelor.model;

import java.io.Serializable;

public class VodRecmdDataResp implements Serializable {
	public static final long serialVersionUID = -6495399213873733864L;
	public VodRecmdTypeResp Movies;
	public VodRecmdTypeResp Series;
	public VodRecmdTypeResp Animes;
	
	/**
	 * @return the movies
	 */
	public VodRecmdTypeResp getMovies() {
		return Movies;
	}
	/**
	 * @return the series
	 */
	public VodRecmdTypeResp getSeries() {
		return Series;
	}
	/**
	 * @return the animes
	 */
	public VodRecmdTypeResp getAnimes() {
		return Animes;
	}
	/**
	 * @param movies the movies to set
	 */
	public void setMovies(VodRecmdTypeResp movies) {
		Movies = movies;
	}
	/**
	 * @param series the series to set
	 */
	public void setSeries(VodRecmdTypeResp series) {
		Series = series;
	}
	/**
	 * @param animes the animes to set
	 */
	public void setAnimes(VodRecmdTypeResp animes) {
		Animes = animes;
	}
	
	public void initData() {
		initMovies();
		initSeries();
		initAnimes();
	}
	
	private void initMovies() {
		if(Movies == null) return;
	}
	
	private void initSeries() {
		if(Series == null) return;
	}
	
	
	private void initAnimes() {
		if(Animes == null) return;
	}
}
