package com.lanvoro.android.entity;

/**
 * The signed-in user's profile as the user centre shows it (name, avatar, points, follow and fan
 * counts, introduction, gender, type, state); the same fields as UserEntity.
 */
public class UserInfoEntity extends UserEntity {
}
