package com.calnotia.chargingshow.http.glide;

import android.content.Context;

import androidx.annotation.NonNull;

import java.io.InputStream;

import unnamed.de;
import unnamed.e82;
import unnamed.g52;
import unnamed.jd;
import unnamed.kl;
import unnamed.pd;
import unnamed.qh;
import unnamed.rg1;

/**
 * Glide 的自定义网络请求类
 */
public final class HttpGlideModule extends kl {

   @Override
   public void b(@NonNull Context context, @NonNull jd glide, @NonNull pd registry) {
      // 构造 SSL 证书
      e82 builder = new e82();
      builder.z0("" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "" +
            "");
      InputStream certificates = builder.h0();
      rg1.c handshakeCertificates = rg1.c(new InputStream[]{certificates}, null, null);
      g52.b clientBuilder = new g52().r();
      clientBuilder.g(handshakeCertificates.a, handshakeCertificates.b);
      g52 client = clientBuilder.b();
      // 替换已有的OkHttp的GlideUrl拦截
      registry.r(qh.class, InputStream.class, new de.a(client));
   }
}
