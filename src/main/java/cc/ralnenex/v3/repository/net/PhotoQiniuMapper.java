/*
 * An RxJava mapping step that stores an upload result on the photo given at construction and emits
 * that same photo.
 */
package cc.ralnenex.v3.repository.net;

import cc.ralnenex.utils.QiniuUtil2;
import cc.ralnenex.v3.model.IrPhoto;

import io.reactivex.functions.Function;

final class PhotoQiniuMapper implements Function<Object, Object> {
    private final IrPhoto photo;

    PhotoQiniuMapper(IrPhoto photo) {
        this.photo = photo;
    }

    @Override
    public final Object apply(Object t) throws Exception {
        IrPhoto photo = this.photo;
        // The incoming item is cast to QiniuUtil2.UploadResult, so any other type throws
        // ClassCastException and fails the stream.
        photo.setQiniu((QiniuUtil2.UploadResult) t);
        return photo;
    }
}
