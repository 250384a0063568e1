/*
 * Helpers that split a block list by isHero into hero and remaining blocks, and expose members as
 * functions or properties, with JVM names for Java callers.
 */
@file:JvmName("ContentBlockKt")

package com.cysanix.bridge.core.domain.models

/**
 * Only the first hero-flagged block is checked; null if there is none or it is not a HeroBlock.
 */
fun List<ContentBlock>.getHeroBlock(): ContentBlock.HeroBlock? = firstOrNull { 
    it.isHero 
} as? ContentBlock.HeroBlock

fun List<ContentBlock>.getContentBlocks(): List<ContentBlock> = filterNot { it.isHero }

@JvmName("heroBlockOf")
fun getHeroBlock(blocks: List<ContentBlock>): ContentBlock.HeroBlock? = blocks.getHeroBlock()

fun ContentBlock.isSpecialBlock(): Boolean = isSpecialBlock

val ContentBlock.FormBlock.state: ContentBlock.FormBlock.State get() = getState()

fun ContentBlock.isHero(): Boolean = isHero
