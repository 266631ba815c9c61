/*
 * Callback invoked when the user asks to retry after a connection problem.
 */
package com.bravador.raadmeeting.Utils;

public interface IInternetUtility {
    void onRetryClick();
}
