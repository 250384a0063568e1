#!/usr/bin/env python3
"""git merge driver for out-of-build.txt (parts only take lines out): a file stays listed only if both sides keep
it; where one side changed a file's reason, that side's line wins. Usage: merge-out-of-build.py BASE OURS THEIRS"""
import sys


def entries(path):
    head, lines = [], {}
    for line in open(path, encoding='utf-8'):
        if not line.strip() or line.startswith('#'):
            head.append(line)
        else:
            lines[line.split()[0]] = line
    return head, lines


base, ours, theirs = sys.argv[1:4]
_, b = entries(base)
head, o = entries(ours)
_, t = entries(theirs)
with open(ours, 'w', encoding='utf-8') as f:
    f.writelines(head)
    for path, line in o.items():
        if path in t:
            f.write(t[path] if line == b.get(path) else line)
        elif path not in b:  # listed anew by ours
            f.write(line)
    for path, line in t.items():
        if path not in o and path not in b:  # listed anew by theirs
            f.write(line)
