/*
 * Pairs a file type name with a version number.
 */
package cc.ralnenex.record;

public class FileType {
	String name;
	Integer version;

	public FileType(String name, Integer version) {
		this.name = name;
		this.version = version;
	}
}//文件类型
