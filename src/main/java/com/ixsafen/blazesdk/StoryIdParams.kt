/*
 * Model holding just a story id, extending BaseModel.
 */
package com.ixsafen.blazesdk

internal class StoryIdParams(val storyId: String) : BaseModel()
