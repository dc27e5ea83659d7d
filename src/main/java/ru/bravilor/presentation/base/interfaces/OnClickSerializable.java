package ru.bravilor.presentation.base.interfaces;

import android.view.View;

import java.io.Serializable;

/**
 * Интерфейс для listener (по сути обертка для {@link android.view.View.OnClickListener}), который можно
 * сериализовать
 */
public interface OnClickSerializable extends Serializable {
    /**
     * Implementations must hold only serializable state, since the whole listener is serialized
     * along with whatever carries it.
     */
    void onClick(View view);
}
