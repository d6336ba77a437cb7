package com.selrerix.androidlib.activity;

import android.app.Activity;
import android.os.Bundle;

import java.lang.reflect.Field;

/**
 * Activity whose layout comes from its class's @ContentView and whose @ViewInJect fields are
 * filled with the views of those ids; afterCreate(Bundle) then runs with the views in place.
 */
public abstract class InjectActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ContentView contentView = getClass().getAnnotation(ContentView.class);
        if (contentView != null && contentView.value() != 0) {
            setContentView(contentView.value());
        }
        for (Class<?> c = getClass(); c != null && c != InjectActivity.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                ViewInJect inject = field.getAnnotation(ViewInJect.class);
                if (inject == null) {
                    continue;
                }
                field.setAccessible(true);
                try {
                    field.set(this, findViewById(inject.value()));
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        afterCreate(savedInstanceState);
    }

    public abstract void afterCreate(Bundle savedInstanceState);
}
