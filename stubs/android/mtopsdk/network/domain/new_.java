// Stand-in for the mtop SDK's network response (scrambled new_), which is not served: request, code and message, made by its builder do_.
package mtopsdk.network.domain;

public class new_ {
    public final Request do__3;
    public final int code;
    public final String message;

    new_(do_ builder) {
        do__3 = builder.request;
        code = builder.code;
        message = builder.message;
    }

    public static class do_ {
        private Request request;
        private int code;
        private String message;

        public do_ do__3(Request request) {
            this.request = request;
            return this;
        }

        public do_ do__4(int code) {
            this.code = code;
            return this;
        }

        public do_ do__5(String message) {
            this.message = message;
            return this;
        }

        public new_ do__9() {
            return new new_(this);
        }
    }
}
