/*
 * Task whose a() sends two values through g.access$4900, tagged 1 and 20: the first encrypted with
 * EncryptUtils, the second converted by access$5000.
 */
package com.igexin.push.core.b;

import com.igexin.push.util.EncryptUtils;

class aa extends com.igexin.push.b.d {
  final g a;

  aa(g service) {
    this.a = service;
  }

  @Override
  public void a() {
    g.access$4900(g.a(), c_3, 1,
        EncryptUtils.getBytesEncrypted(String.valueOf(com.igexin.push.core.g.q_2).getBytes()));
    g.access$4900(g.a(), c_3, 20, g.access$5000(this.a, com.igexin.push.core.g.r));
    com.igexin.push.util.e.a();
  }
}
