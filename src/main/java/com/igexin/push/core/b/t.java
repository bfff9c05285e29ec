/*
 * Task whose a() passes the stored string, converted by g.access$5000, to g.access$4900 tagged 22.
 */
package com.igexin.push.core.b;

class t extends com.igexin.push.b.d {
  final g b;
  final String a;

  t(g service, String value) {
    this.b = service;
    this.a = value;
  }

  @Override
  public void a() {
    g.access$4900(g.a(), c_3, 22, g.access$5000(this.b, this.a));
  }
}
