package com.lanvoro.android.module.register;

public interface StepPresenter {
    /** From the password step to the detail step. */
    void nextStep();

    void submitRegistration();
}
