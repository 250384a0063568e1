package org.fensatro.app.common

/**
 * The getter form VideoCarouselViewHolder reads [carouselDecoration] by.
 */
fun getCarouselDecoration() = carouselDecoration
