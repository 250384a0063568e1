package com.ixsafen.blazesdk

/// Represents a unique id of page within a story.
internal class StoryPageId(
    /// The unique identifier of the story.
    val storyId: String,
    /// The unique identifier of page within the story.
    val pageId: String
) : BaseModel(0)
