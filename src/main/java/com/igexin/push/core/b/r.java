package com.igexin.push.core.b;

class r extends com.igexin.push.b.d {
  final g b;
  final String a;

  r(g service, String value) {
    this.b = service;
    this.a = value;
  }

  @Override
  public void a() {
    g.access$4900(g.a(), c_3, 23, g.access$5000(this.b, this.a));
  }
}
