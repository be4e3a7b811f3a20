// Stand-in for Retrofit's Response (unnamed in the code, name chosen here); holds the parsed body of an okhttp3 response.
package d;

public final class m<T> {
    private final T body;

    m(T body) {
        this.body = body;
    }

    // body()
    public T d() {
        return body;
    }
}
