package com.cysanix.fs.tracker

/**
* Sealed class representing any interaction accross the FanScore Sdk.
*/
sealed class Event
