package com.melbero.cgxlib.utils;

/**
 * The statistics files of the last session and where they go on an SFTP server: its address, the
 * login (a password, or a private key with its passphrase) and a remote name for each local file.
 */
public final class PublishSFTP {
	public final String serverName;
	public final int serverPort;
	public final String user;
	public final String password;
	public final byte[] privateKey;
	public final String passphrase;
	public final String[] localFiles;
	public final String[] remoteFiles;

	public PublishSFTP(String serverName, int serverPort, String user, String password,
					   String[] localFiles, String[] remoteFiles) {
		this(serverName, serverPort, user, password, null, null, localFiles, remoteFiles);
	}

	public PublishSFTP(String serverName, int serverPort, String user, byte[] privateKey,
					   String passphrase, String[] localFiles, String[] remoteFiles) {
		this(serverName, serverPort, user, null, privateKey, passphrase, localFiles, remoteFiles);
	}

	private PublishSFTP(String serverName, int serverPort, String user, String password, byte[] privateKey,
						String passphrase, String[] localFiles, String[] remoteFiles) {
		this.serverName = serverName;
		this.serverPort = serverPort;
		this.user = user;
		this.password = password;
		this.privateKey = privateKey;
		this.passphrase = passphrase;
		this.localFiles = localFiles;
		this.remoteFiles = remoteFiles;
	}
}
