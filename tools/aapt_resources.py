#!/usr/bin/env python3
"""Build step: compiles res/ and the unpacked AAR res/ folders with Debian's aapt (aapt 1).

aapt 1 and Debian's framework-res are older than the AARs, so each library's res/ is copied to
target/aar-res and the copy rewritten:
- folders for API levels above the framework's are left out;
- <id> is written as <item type="id">, and each @macro/ reference as the macro's value;
- percent dimens become fraction items;
- in a styleable, each android: attribute is kept once and without a format; one the framework
  lacks becomes an app attribute named android_X, which keeps the library's R field name;
- layouts declare (@+id/) the ids they use before the file that declares them is read.
The app's R stays the first commit's R.java, so the com/selletix/mobile/R.java that aapt writes
is dropped; the libraries' R classes are kept.
"""
import os, re, shutil, subprocess, sys

root, target = sys.argv[1], sys.argv[2]
FRAMEWORK = '/usr/share/android-framework-res/framework-res.apk'
FRAMEWORK_API = 30  # folders for newer API levels name attributes that Debian's framework-res lacks
aar, out = os.path.join(target, 'aar'), os.path.join(target, 'aar-res')
shutil.rmtree(out, ignore_errors=True)
libs, packages, macros = [], [], {}

def newer_than_framework(folder, names):
    levels = ((name, re.search(r'-v(\d+)', name)) for name in names)
    return [name for name, level in levels if level and int(level.group(1)) > FRAMEWORK_API]

for name in sorted(os.listdir(aar)):
    res = os.path.join(aar, name, 'res')
    if not os.path.isdir(res):
        continue
    manifest = open(os.path.join(aar, name, 'AndroidManifest.xml'), encoding='utf-8').read()
    packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    shutil.copytree(res, os.path.join(out, name), ignore=newer_than_framework)
    libs.append(os.path.join(out, name))
    for values in os.listdir(res):
        path = os.path.join(res, values, values + '.xml')
        if values.startswith('values') and os.path.exists(path):
            text = open(path, encoding='utf-8').read()
            macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', text))

def expand(text):
    while '@macro/' in text:
        text = re.sub(r'@macro/(\w+)', lambda m: macros[m.group(1)], text)
    return text

framework_attrs = set(re.findall(r'android:attr/(\w+)', subprocess.run(
    ['aapt', 'dump', 'resources', FRAMEWORK], capture_output=True, text=True, check=True).stdout))

newer_attrs = set()

def styleable_attrs(block):
    seen = set()
    def once(attr):
        if attr.group(1) in seen:
            return ''
        seen.add(attr.group(1))
        if attr.group(1)[8:] not in framework_attrs:
            # A newer platform attribute: an app attribute named android_X keeps the library's
            # R.styleable field name, and no XML here sets it.
            newer_attrs.add(attr.group(1)[8:])
            return attr.group(0).replace('android:', 'android_')
        return attr.group(0)
    return re.sub(r'\s*<attr name="(android:\w+)"\s*/>', once, block.group(0))

for lib in libs:
    for folder, _, files in os.walk(lib):
        for file in files:
            if not file.endswith('.xml'):
                continue
            path = os.path.join(folder, file)
            text = open(path, encoding='utf-8').read()
            text = re.sub(r'\s*<macro name="[^"]+">[^<]*</macro>', '', text)
            text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
            text = re.sub(r'<attr format="\w+" name="(android:\w+)"', r'<attr name="\1"', text)
            text = re.sub(r'<dimen name="(\w+)">([\d.]+%)</dimen>', r'<item type="dimen" format="fraction" name="\1">\2</item>', text)
            text = re.sub(r'<declare-styleable[^>]*>.*?</declare-styleable>', styleable_attrs, text, flags=re.S)
            if not os.path.basename(folder).startswith('values'):
                text = text.replace('"@id/', '"@+id/')
            open(path, 'w', encoding='utf-8').write(expand(text))

with open(os.path.join(libs[0], 'values', 'newer_platform_attrs.xml'), 'w') as extra:
    extra.write('<resources>' + ''.join('<attr name="android_%s" format="float|reference|dimension|color|string|integer|boolean" />' % a
                                        for a in sorted(newer_attrs)) + '</resources>')

java = os.path.join(target, 'generated-sources', 'r')
command = ['aapt', 'package', '-f', '-m', '--auto-add-overlay', '--non-constant-id',
           '-M', os.path.join(root, 'AndroidManifest.xml'), '-S', os.path.join(root, 'res')]
for lib in libs:
    command += ['-S', lib]
command += ['-I', FRAMEWORK,
            '--extra-packages', ':'.join(sorted(set(packages))),
            '-J', java, '-F', os.path.join(target, 'resources.ap_')]
os.makedirs(java, exist_ok=True)
subprocess.run(command, check=True)
os.remove(os.path.join(java, 'com', 'selletix', 'mobile', 'R.java'))
config_dir = os.path.join(target, 'test-classes', 'com', 'android', 'tools')
os.makedirs(config_dir, exist_ok=True)
with open(os.path.join(config_dir, 'test_config.properties'), 'w') as config:
    config.write('android_resource_apk=' + os.path.join(target, 'resources.ap_') + '\n'
                 'android_merged_manifest=' + os.path.join(root, 'AndroidManifest.xml') + '\n'
                 'android_custom_package=com.selletix.mobile\n')
