#!/usr/bin/env python3
"""Every field of the hand-written app R.java must have the same value in aapt's generated R.java.
usage: check-r.py HAND_WRITTEN_R GENERATED_R   (exit 1 on any difference)"""
import re, sys
def fields(path):
    out, cls = {}, None
    for line in open(path, encoding='utf-8'):
        m = re.search(r'\bclass (\w+)\s*\{', line)
        if m: cls = m.group(1); continue
        m = re.search(r'static (?:final )?int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
        if m and cls: out[f'{cls}.{m.group(1)}'] = int(m.group(2), 0)
    return out
hand, gen = fields(sys.argv[1]), fields(sys.argv[2])
bad = [(k, v, gen.get(k)) for k, v in sorted(hand.items()) if gen.get(k) != v]
for k, v, g in bad:
    print(f'  R mismatch {k}: hand-written 0x{v:08x}, aapt ' + ('missing' if g is None else f'0x{g:08x}'))
print(f'[check-r] {len(hand) - len(bad)}/{len(hand)} hand-written R fields match aapt'
      + (f'; aapt has {len(gen) - len(hand)} more app-package fields' if len(gen) > len(hand) else ''))
sys.exit(1 if bad else 0)
