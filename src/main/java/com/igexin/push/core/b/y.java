/*
 * Task whose a() calls g.access$4100 tagged 2, then access$4900 with values tagged 1 and 20, and
 * finally f() on the stored g.
 */
package com.igexin.push.core.b;

class y extends com.igexin.push.b.d {
  final g a;

  y(g service) {
    this.a = service;
  }

  @Override
  public void a() {
    g cmdManager = g.a();
    g.access$4100(cmdManager, c_3, 2, com.igexin.push.core.g.y);
    g.access$4900(cmdManager, c_3, 1, g.access$5000(this.a, String.valueOf(com.igexin.push.core.g.q_2)));
    g.access$4900(cmdManager, c_3, 20, g.access$5000(this.a, com.igexin.push.core.g.r));
    this.a.f();
  }
}
