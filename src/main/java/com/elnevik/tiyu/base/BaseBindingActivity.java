/*
 * Base activity that builds its view binding by reflection from the subclass's type argument and
 * sets the binding root as content. It then calls initData before initListener, so both can use
 * viewBinder.
 */
package com.elnevik.tiyu.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.ParameterizedType;

public abstract class BaseBindingActivity<B> extends AppCompatActivity {

    protected B viewBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only when the concrete activity directly extends this class with a binding type;
        // otherwise the cast throws.
        Class<?> bindingClass = (Class<?>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        try {
            viewBinder = (B) bindingClass.getMethod("inflate", LayoutInflater.class).invoke(null, getLayoutInflater());
            setContentView((View) bindingClass.getMethod("getRoot").invoke(viewBinder));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        initData();
        initListener();
    }

    protected abstract void initData();

    protected abstract void initListener();
}
