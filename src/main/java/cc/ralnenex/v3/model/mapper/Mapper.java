/*
 * Generic contract: an implementer produces a value of type T from transform().
 */
package cc.ralnenex.v3.model.mapper;

public interface Mapper<T> {
    T transform();
}
