package ru.bravilor.domain.constructionprogress

/**
 * Selects whose construction progress the id refers to.
 */
enum class Type {
    /**
     * Ход строительства жилого комплекса
     */
    BUILDING,

    /**
     * Ход строительства квартиры в жилом комплексе
     */
    FLAT
}
