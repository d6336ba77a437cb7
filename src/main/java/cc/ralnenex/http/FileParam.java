package cc.ralnenex.http;

import java.io.File;

/**
 * A file part of a multipart request: the form field name, the file and its content type.
 */
public class FileParam {
	private final String name;
	private final File file;
	private String contentType;

	public FileParam(String name, File file, String contentType) {
		this.name = name;
		this.file = file;
		this.contentType = contentType;
	}

	public String getName() {
		return name;
	}

	public File getFile() {
		return file;
	}

	public String getContentType() {
		return contentType;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}
}
