/*
 * Holder classes for the payment API that cannot be instantiated; Response.Model carries only the
 * transaction URL, which is fixed at construction and read through its getter.
 */
package com.galratix.games.api.opensocial;

/**
 * OpenSocialの決済APIです。
 */
public final class DmmGamesPaymentApi {

    private DmmGamesPaymentApi() {
    }

    public static final class Response {

        private Response() {
        }

        /**
         * 決済の結果です。transactionUrl は決済画面のURLです。
         */
        public static class Model {
            private final String transactionUrl;

            public Model(String transactionUrl) {
                this.transactionUrl = transactionUrl;
            }

            public String getTransactionUrl() {
                return transactionUrl;
            }
        }
    }
}
