// Stand-in for Retrofit's GsonConverterFactory (obfuscated d.b.a.a_2); carries the Gson that d.n parses bodies with.
package d.b.a;

public final class a_2 {
    public final com.google.gson.Gson gson;

    private a_2(com.google.gson.Gson gson) {
        this.gson = gson;
    }

    // create(Gson)
    public static a_2 a(com.google.gson.Gson gson) {
        return new a_2(gson);
    }
}
