/*
 * Carries one downloadable resource: where it comes from, where it is stored, its version and
 * package name, how far the download has got, and how it should be installed. Every field is
 * public and also has a plain getter and setter with no checks or derived values, so reads and
 * writes through either route see the same state.
 */
package com.privavel.bean;

/**
 * No constructor is declared, so taskId, versioncode, downloadStatus, essential and installmodel
 * all start at 0. By the field notes, an untouched instance therefore counts as important and is
 * installed non-silently.
 */
public class DownloadInfo {

	/** 下载 TaskId */
	public int taskId;
	/** 资源URL */
	public String url;
	/** 版本Code */
	public int versioncode;
	/** 资源路径 */
	public String filePath;
	/** 资源下载地状态 */
	public int downloadStatus;
	/** 进度 */
	public float progress = 0;
	/** 资源名称 */
	public String name;
	/**日志*/
	public String log;
	/**0：重要， 1：不重要*/
	public int essential;
	/**安装模式0：非静默	 1静默*/
	public int installmodel;
	/**包名*/
	public String pkgName;

	public int getDownloadStatus() {
		return downloadStatus;
	}

	public int getEssential() {
		return essential;
	}

	public String getFilePath() {
		return filePath;
	}

	public int getInstallmodel() {
		return installmodel;
	}

	public String getLog() {
		return log;
	}

	public String getName() {
		return name;
	}

	public String getPkgName() {
		return pkgName;
	}

	public float getProgress() {
		return progress;
	}

	public int getTaskId() {
		return taskId;
	}

	public String getUrl() {
		return url;
	}

	public int getVersioncode() {
		return versioncode;
	}

	public void setDownloadStatus(int downloadStatus) {
		this.downloadStatus = downloadStatus;
	}

	public void setEssential(int essential) {
		this.essential = essential;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void setInstallmodel(int installmodel) {
		this.installmodel = installmodel;
	}

	public void setLog(String log) {
		this.log = log;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPkgName(String pkgName) {
		this.pkgName = pkgName;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public void setTaskId(int taskId) {
		this.taskId = taskId;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setVersioncode(int versioncode) {
		this.versioncode = versioncode;
	}

}
