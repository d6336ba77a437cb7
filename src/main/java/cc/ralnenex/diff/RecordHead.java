/*
 * Header of a record file: attribute descriptors, the primary key, attachments such as stop
 * segments, and the file type. Each setter returns this for chaining.
 */
package cc.ralnenex.diff;

import java.util.List;

public class RecordHead {
    /**
     * Each entry is an untyped Object array, so element positions and types are fixed only by the
     * code that builds or reads it.
     */
    public List<Object[]> attributes;
    public PrimaryKey primary_key;
    public Attachments attachments;
    public FileType file_type;

    public Attachments getAttachments() {
        return attachments;
    }

    public List<Object[]> getAttributes() {
        return attributes;
    }

    public FileType getFile_type() {
        return file_type;
    }

    public PrimaryKey getPrimary_key() {
        return primary_key;
    }

    public RecordHead setAttachments(Attachments attachments) {
        this.attachments = attachments;
        return this;
    }

    /**
     * Stores the given list reference without copying, so later changes to the caller's list show
     * up here.
     */
    public RecordHead setAttributes(List<Object[]> attributes) {
        this.attributes = attributes;
        return this;
    }

    public RecordHead setFile_type(FileType file_type) {
        this.file_type = file_type;
        return this;
    }

    public RecordHead setPrimary_key(PrimaryKey primary_key) {
        this.primary_key = primary_key;
        return this;
    }
}
