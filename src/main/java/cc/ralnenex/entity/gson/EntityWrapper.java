package cc.ralnenex.entity.gson;

/**
 * A server reply read by Gson that carries one object under "entity".
 */
public class EntityWrapper<T> {
    private T entity;

    public T getEntity() {
        return entity;
    }
}
