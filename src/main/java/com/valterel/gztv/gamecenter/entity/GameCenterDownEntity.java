/*
 * Immutable record of one downloaded game, built from a cache row by
 * Game_Center_Downs_Cache.queryAllApk and shown by name in the game grid.
 */
package com.valterel.gztv.gamecenter.entity;

/**
 * 已下载的游戏：游戏ID、名称、安装包文件（URI）和包名
 */
public class GameCenterDownEntity {
	private String gameID;
	private String gameName;
	private String fileName;
	private String packName;

	public GameCenterDownEntity(String gameID, String gameName, String fileName, String packName) {
		this.gameID = gameID;
		this.gameName = gameName;
		this.fileName = fileName;
		this.packName = packName;
	}

	public String getGameID() {
		return gameID;
	}

	public String getGameName() {
		return gameName;
	}

	public String getFileName() {
		return fileName;
	}

	public String getPackName() {
		return packName;
	}
}
