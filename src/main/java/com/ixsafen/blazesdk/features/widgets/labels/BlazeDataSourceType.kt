package com.ixsafen.blazesdk.features.widgets.labels

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

/** A label expression the backend filters content by. */
interface IBlazeWidgetLabelExpression {
    val stringLabelExpression: String
}

/** A label expression travels as its string, which is all the backend reads of it. */
internal object LabelExpressionParceler : Parceler<IBlazeWidgetLabelExpression> {
    override fun create(parcel: Parcel): IBlazeWidgetLabelExpression = BlazeWidgetLabel(parcel.readString().orEmpty())

    override fun IBlazeWidgetLabelExpression.write(parcel: Parcel, flags: Int) {
        parcel.writeString(stringLabelExpression)
    }
}

/** One label (or an expression built of labels). */
data class BlazeWidgetLabel(override val stringLabelExpression: String) : IBlazeWidgetLabelExpression {
    companion object {
        fun singleLabel(label: String): BlazeWidgetLabel = BlazeWidgetLabel(label)
    }
}

/** Order of the content the backend returns. */
enum class BlazeOrderType(val value: String) {
    MANUAL("Manual"),
    RECENTLY_UPDATED_FIRST("RecentlyUpdatedFirst"),
    RECENTLY_UPDATED_LAST("RecentlyUpdatedLast"),
    A_TO_Z("AtoZ"),
    Z_TO_A("ZtoA"),
}

enum class BlazeRecommendationsType { FOR_YOU }

/** Where a widget's or player's content comes from: label expressions, or explicit ids. */
sealed class BlazeDataSourceType : Parcelable {

    abstract val stringRepresentation: String

    @Parcelize
    @TypeParceler<IBlazeWidgetLabelExpression, LabelExpressionParceler>
    data class Labels(
        val blazeWidgetLabel: IBlazeWidgetLabelExpression,
        val maxItems: Int? = null,
        val labelsPriority: List<IBlazeWidgetLabelExpression>? = null,
        val orderType: BlazeOrderType? = null,
    ) : BlazeDataSourceType() {
        override val stringRepresentation: String get() = blazeWidgetLabel.stringLabelExpression
    }

    @Parcelize
    data class Ids(
        val ids: List<String>,
        val orderType: BlazeOrderType? = null,
    ) : BlazeDataSourceType() {
        override val stringRepresentation: String get() = ids.joinToString(",")
    }

    @Parcelize
    data class Recommendations(val type: BlazeRecommendationsType) : BlazeDataSourceType() {
        override val stringRepresentation: String get() = type.name
    }

    /** How analytics events name the source. */
    fun getAnalyticsLabelExpressionRepresentation(): String = stringRepresentation
}

/** Throws IllegalArgumentException for a source the backend can't be asked for. */
fun BlazeDataSourceType.validate() {
    when (this) {
        is BlazeDataSourceType.Labels -> require(stringRepresentation.isNotBlank()) { "labels are empty" }
        is BlazeDataSourceType.Ids -> require(ids.isNotEmpty()) { "ids are empty" }
        is BlazeDataSourceType.Recommendations -> Unit
    }
}
