package com.ralnoro.entities;

/**
 * <code>BaseEntityInterface</code> is the type of every entity built on BaseEntity.
 */
public interface BaseEntityInterface {
}
