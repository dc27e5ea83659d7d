package ru.bravilor.presentation.base.interfaces;

/**
 * Чтобы внутренности в фрагменте могли переопределить поведение кнопки Back
 */
public interface IOnBackPressed {
    /**
     * @return true - если поведение перехвачено
     * false - если поведение должно быть по умолчанию
     */
    boolean onBackPressed();
}
