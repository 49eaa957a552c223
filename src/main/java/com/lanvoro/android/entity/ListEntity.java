/*
 * Empty base type extended by FavoriteEntity and MineCardEntity, giving them one shared supertype.
 */
package com.lanvoro.android.entity;

public class ListEntity
{
}
