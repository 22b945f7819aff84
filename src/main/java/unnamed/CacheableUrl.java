/*
 * Identifies a url plus its request headers as an image cache key. Exactly one of the two url
 * fields is set by the constructors, and every other value is derived lazily from it. toUrl
 * percent-encodes the url text once, then parses and keeps the result. Equality and the hash code
 * use the unencoded url text and the headers, while the disk cache key uses only the url text.
 */
package unnamed;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.Map;
import com.bumptech.glide.load.model.Headers;

/**
 * A {@link com.bumptech.glide.load.Key} for a url, given either as a String or as a
 * {@link java.net.URL}, along with a set of {@link Headers} that contains headers for the url.
 *
 * <p>The encoded url, the bytes used for the disk cache key and the hash code are computed once
 * and cached.
 */
public class CacheableUrl implements com.bumptech.glide.load.Key {
  /**
   * Null when the key was built from a java.net.URL; javaUrl is then non-null instead.
   */
  @Nullable
  private final String stringUrl;
  @Nullable
  private final java.net.URL javaUrl;
  private final Headers headers;
  /**
   * Filled on the first buildEncodedUrl call and reused after that.
   */
  @Nullable
  private String encodedUrl;
  @Nullable
  private java.net.URL url;
  @Nullable private volatile byte[] cachedBytes;
  /**
   * Zero means not yet computed, so a true hash of zero is recomputed on every call.
   */
  private int hash;

  public CacheableUrl(java.net.URL url) {
    this(url, Headers.DEFAULT);
  }

  public CacheableUrl(String url) {
    this(url, Headers.DEFAULT);
  }

  public CacheableUrl(java.net.URL url, Headers headers) {
    this.javaUrl = com.bumptech.glide.util.Preconditions.checkNotNull(url);
    this.stringUrl = null;
    this.headers = com.bumptech.glide.util.Preconditions.checkNotNull(headers);
  }

  public CacheableUrl(String url, Headers headers) {
    this.javaUrl = null;
    // checkNotEmpty rejects an empty string, so a non-empty stringUrl always marks the String
    // constructor.
    this.stringUrl = com.bumptech.glide.util.Preconditions.checkNotEmpty(url);
    this.headers = com.bumptech.glide.util.Preconditions.checkNotNull(headers);
  }

  public java.net.URL toUrl() throws MalformedURLException {
    return getUrl();
  }

  private java.net.URL getUrl() throws MalformedURLException {
    if (url == null) {
      // If parsing throws MalformedURLException, url stays null and a later call tries again.
      url = new java.net.URL(buildEncodedUrl());
    }
    return url;
  }

  private String buildEncodedUrl() {
    if (TextUtils.isEmpty(encodedUrl)) {
      String unencodedUrl = stringUrl;
      if (TextUtils.isEmpty(unencodedUrl)) {
        unencodedUrl = com.bumptech.glide.util.Preconditions.checkNotNull(javaUrl).toString();
      }
      // Characters in the allowed list are kept, so a space becomes %20 but an existing %20 keeps
      // its '%' and is not encoded twice.
      encodedUrl = Uri.encode(unencodedUrl, "@#&=*+-_.,:!?()/~'%;$");
    }
    return encodedUrl;
  }

  public Map<String, String> getHeaders() {
    return headers.getHeaders();
  }

  public String getStringUrl() {
    // Returns the raw text, so a String key and a URL key whose toString matches compare equal.
    return stringUrl != null ? stringUrl : com.bumptech.glide.util.Preconditions.checkNotNull(javaUrl).toString();
  }

  @Override
  public String toString() {
    return getStringUrl();
  }

  @Override
  public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    // Only the url bytes go into the digest, so keys that differ only in headers share one disk
    // cache entry.
    messageDigest.update(getCacheBytes());
  }

  private byte[] getCacheBytes() {
    if (cachedBytes == null) {
      cachedBytes = getStringUrl().getBytes(CHARSET);
    }
    return cachedBytes;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof CacheableUrl)) {
      return false;
    }
    CacheableUrl other = (CacheableUrl) o;
    // Headers are compared here, so keys with the same url and different headers are not equal.
    return getStringUrl().equals(other.getStringUrl()) && headers.equals(other.headers);
  }

  @Override
  public int hashCode() {
    if (hash == 0) {
      hash = getStringUrl().hashCode();
      hash = 31 * hash + headers.hashCode();
    }
    return hash;
  }
}
