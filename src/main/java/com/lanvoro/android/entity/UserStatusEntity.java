/*
 * Pairs a count with a status for one action, both as Strings set at construction and changeable
 * through setters. Being Serializable lets a PostsEntity that holds it be serialized whole.
 */
package com.lanvoro.android.entity;

import java.io.Serializable;

public class UserStatusEntity implements Serializable {
    private String numbers;
    private String status;

    public UserStatusEntity(String numbers, String status) {
        this.numbers = numbers;
        this.status = status;
    }

    public String getNumbers() {
        return numbers;
    }

    public String getStatus() {
        return status;
    }

    public void setNumbers(String numbers) {
        this.numbers = numbers;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
