package com.ixsafen.blazesdk;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Base for converters that turn one model into another and apply that conversion to whole lists.
 */
public abstract class ListMapper {
  
  public ListMapper() {
    super();
  }
  
  /**
   * Converts a single model.
   * @param responseModel model to convert
   * @return converted model, or null if it cannot be converted
   */
  @org.jetbrains.annotations.Nullable()
  public abstract Object map(Object responseModel);
  
  /**
   * Converts a list of models, skipping null items and items that convert to null.
   * @param models models to convert
   * @return converted models, or an empty list if models is null
   */
  @org.jetbrains.annotations.NotNull()
  public final List mapList(@org.jetbrains.annotations.Nullable()
  List models) {
    List result;
    if (models != null) {
      ArrayList mapped = new ArrayList<>();
      result = mapped;
      // Input order is kept for the items that survive.
      for (Object item : models) {
        Object converted;
        if (item != null) {
          converted = map(item);
        } else {
          converted = null;
        }
        if (converted != null) {
          mapped.add(converted);
        }
      }
    } else {
      // This shared empty list is read-only, unlike the ArrayList returned otherwise.
      result = CollectionsKt.emptyList();
    }
    return result;
  }
}
