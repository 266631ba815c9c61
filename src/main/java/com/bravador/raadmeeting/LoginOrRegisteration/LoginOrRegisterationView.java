/*
 * Declares no members; LoginOrRegestrationActivity implements it.
 */
package com.bravador.raadmeeting.LoginOrRegisteration;

public interface LoginOrRegisterationView {
}
